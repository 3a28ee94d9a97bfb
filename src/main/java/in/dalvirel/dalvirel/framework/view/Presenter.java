package in.dalvirel.dalvirel.framework.view;

/**
 * Presenter Base Class
 */

public abstract class Presenter {

    public abstract void resume();

    public abstract void pause();

    /**
     * setView accepts any BaseView, and implementations cast it to the view type they need.
     */
    public abstract void initialize();

    /**
     * Holds View interface to be interacted in Presenter
     */
    public abstract <T extends BaseView> void setView(T view);

}
