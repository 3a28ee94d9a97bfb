/*
 * Checks when PaginationScrollListener asks for more items, using a LinearLayoutManager fake whose
 * item count is fixed at 10 and whose first visible position and visible child count come from
 * fields the test sets. The listener's loadMoreItems only counts calls, and isLoading and
 * isLastPage read the loading and lastPage fields.
 */
package in.dalvirel.dalvirel.outlet.models;

import android.support.v7.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PaginationScrollListenerTest {

    private int first;
    private int visible;
    private boolean loading;
    private boolean lastPage;
    private int loads;

    private final PaginationScrollListener listener = new PaginationScrollListener(new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
        @Override
        public int getChildCount() {
            return visible;
        }

        @Override
        public int getItemCount() {
            return 10;
        }

        @Override
        public int findFirstVisibleItemPosition() {
            return first;
        }
    }) {
        @Override
        protected void loadMoreItems() {
            loads++;
        }

        @Override
        public int getTotalPageCount() {
            return 3;
        }

        @Override
        public boolean isLastPage() {
            return lastPage;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }
    };

    /**
     * Sets the fake's view state, clears the counter and sends one downward scroll of 5 px with a
     * null RecyclerView, returning how many loads that one scroll asked for.
     */
    private int scrollTo(int firstVisible, int visibleCount) {
        first = firstVisible;
        visible = visibleCount;
        loads = 0;
        listener.onScrolled(null, 0, 5);
        return loads;
    }

    @Test
    public void loadsOnlyWhenTheLastItemIsInView() {
        // A load is expected once the first visible position plus the visible count reaches the 10
        // items: 5+4=9 gives none, 6+4=10 and 7+3=10 give one, and an empty view (-1, 0) gives
        // none.
        assertEquals(0, scrollTo(5, 4));
        assertEquals(1, scrollTo(6, 4));
        assertEquals(1, scrollTo(7, 3));
        assertEquals(0, scrollTo(-1, 0));
    }

    @Test
    public void noLoadWhileLoadingOrAfterTheLastPage() {
        loading = true;
        assertEquals(0, scrollTo(6, 4));
        loading = false;
        lastPage = true;
        assertEquals(0, scrollTo(6, 4));
    }
}
