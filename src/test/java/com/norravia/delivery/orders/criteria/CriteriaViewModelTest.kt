/*
 * Creates the criteria view model through the app's injection component, loads its criteria from
 * the stub server and drives its pick, reset and commit methods. Each test starts from a freshly
 * loaded model. The helpers look up one filter or value by type from the current state. pending
 * lists the picks not yet committed, while selectedValues holds the committed ones, so tests
 * compare the two after each call.
 */
package com.norravia.delivery.orders.criteria

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.filter.FilterValue
import com.norravia.delivery.orders.criteria.sort.Sort
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The orders overview's sort and filter choices, loaded from the server, picked and committed. */
@RunWith(RobolectricTestRunner::class)
class CriteriaViewModelTest {

    /**
     * A getter, so each access reads the component of the current test's application.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun start() {
        StubServer.start()
    }

    private fun loadedModel(): CriteriaViewModel {
        // viewModels() maps classes to providers, and invoking the provider creates a new model on
        // each call.
        val model = AppComponent.ViewModelScope(component, SavedStateHandle()).viewModels()
            .getValue(CriteriaViewModel::class.java)() as CriteriaViewModel
        model.loadCriteria()
        // Loading counts as done once filters is non-null. If the wait reports false, the helper
        // fails here instead of with a null dereference later.
        if (StartApp.waitUntil(Duration.ofMillis(20)) { model.state.value.filterState.filters != null }) return model
        throw AssertionError("criteria not loaded")
    }

    /**
     * single throws if the server sends no filter of the type, or more than one.
     */
    private fun CriteriaViewModel.filter(type: Filter.Category) = state.value.filterState.filters!!.single { it.type == type }
    private fun CriteriaViewModel.value(type: Filter.Category, value: FilterValue) = filter(type).values.single { it.filterValue == value }
    private val CriteriaViewModel.pending get() = state.value.filterState.matchedValues.map { it.filterValue }

    @Test
    fun theServersDefaultsArePreselected() {
        val state = loadedModel().state.value

        assertEquals(Sort(Sort.Rule.Date, Sort.Direction.Descending, true), state.sortState.sort)
        // The stub server offers four sort options, with date descending as the default.
        assertEquals(4, state.sortState.options!!.size)
        assertEquals(listOf(FilterValue.LastYear), state.filterState.selectedValues!!.map { it.filterValue })
    }

    @Test
    fun aSingleChoiceReplacesItsFiltersValueAndACancelRestoresTheCommittedOnes() {
        val model = loadedModel()
        val timeFrame = model.filter(Filter.Category.TimeFrame)

        // TimeFrame takes one value, so LastWeek replaces the preselected LastYear instead of
        // being added to it.
        model.selectValue(timeFrame, model.value(Filter.Category.TimeFrame, FilterValue.LastWeek))
        assertEquals(listOf(FilterValue.LastWeek), model.pending)

        // Dropping the picks brings pending back to the committed LastYear.
        model.resetFilterValues()
        assertEquals(listOf(FilterValue.LastYear), model.pending)
    }

    @Test
    fun multiChoiceValuesAddUpUntilCommitted() {
        val model = loadedModel()
        val status = model.filter(Filter.Category.Status)

        model.selectValue(status, model.value(Filter.Category.Status, FilterValue.New))
        model.selectValue(status, model.value(Filter.Category.Status, FilterValue.InTransit))
        // Status takes several values: both picks add to the committed LastYear, giving three
        // pending values.
        assertEquals(listOf(FilterValue.LastYear, FilterValue.New, FilterValue.InTransit), model.pending)

        // After this call the test expects the three picks as the committed selection, not an
        // empty one.
        model.clearSelectedValues()
        assertEquals(listOf(FilterValue.LastYear, FilterValue.New, FilterValue.InTransit), model.state.value.filterState.selectedValues!!.map { it.filterValue })
    }

    @Test
    fun aPickedSortIsKeptOnlyWhenCommitted() {
        val model = loadedModel()
        val byName = model.state.value.sortState.options!!.first { it.rule == Sort.Rule.Alphabetical }

        model.setSort(byName)
        // Resetting discards the picked sort, so the committed date sort stays.
        model.resetSortOrder()
        assertEquals(Sort.Rule.Date, model.state.value.sortState.sort!!.rule)

        model.setSort(byName)
        // After clearSortState the picked sort must still be held in temp.
        model.clearSortState()
        assertEquals(byName, model.state.value.sortState.temp)
    }
}
