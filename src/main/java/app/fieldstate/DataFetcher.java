/*
 * Contract for a suspending data fetch that resumes with Unit, plus flags for whether data is
 * present and whether a fetch is running.
 */
package app.fieldstate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DataFetcher {
    Object fetchData(Continuation<? super Unit> continuation);

    boolean hasData();

    boolean isFetching();
}
