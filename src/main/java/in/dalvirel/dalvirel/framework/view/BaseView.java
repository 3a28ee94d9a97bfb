/*
 * Contract a screen offers to its presenter: render and dataNotFound deliver results, the loading
 * methods drive a progress indicator, and the error methods report failures. isReady and
 * getContext let callers check whether the screen can still be updated.
 */
package in.dalvirel.dalvirel.framework.view;

import android.content.Context;

import in.dalvirel.dalvirel.framework.exception.ErrorBundle;

/**
 * Base View Class
 */
public interface BaseView<T> {

    void render(T t);

    void dataNotFound();

    void showLoading(int message);

    void hideLoading();

    void showConnectionErrorMessage();

    void showToastMessage(String message);

    boolean isReady();

    void showError(ErrorBundle errorBundle);

    Context getContext();

    void showApplicationError(ErrorBundle errorBundle);

    /**
     * No-op implementation for places that need a view when none is attached. isReady reports
     * false and getContext returns null, so it never shows anything.
     */
    class EmptyView implements BaseView{

        @Override
        public void render(Object o) {

        }

        @Override
        public void dataNotFound() {

        }

        @Override
        public void showLoading(int message) {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showConnectionErrorMessage() {

        }

        @Override
        public void showToastMessage(String message) {

        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void showError(ErrorBundle errorBundle) {

        }

        @Override
        public Context getContext() {
            return null;
        }

        @Override
        public void showApplicationError(ErrorBundle errorBundle) {

        }
    }

}
