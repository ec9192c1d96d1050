/*
 * Stores the arguments of a property-location composable call and replays them when called with a
 * Composer and an Integer. invoke passes the view provider, posting data, extra services data,
 * services, three Function1 callbacks and the changed flag to the static
 * PostingLocationViewProviderImpl.renderPropertyLocationContent. The composer and the unboxed int
 * go last. As a Function2, an instance can be handed to code that calls back with only those two
 * values.
 */
package app.exactlocation;

import androidx.compose.runtime.Composer;

import app.propertylocation.PropertyLocationPostingData;
import app.propertylocation.PropertyLocationServices;

import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PropertyLocationContent implements Function2 {
    public final PostingLocationViewProviderImpl viewProvider;
    public final PropertyLocationPostingData postingData;
    public final PropertyLocationServicesDataExtra servicesDataExtra;
    public final PropertyLocationServices services;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    /**
     * This captured changed value is passed first; the int received in obj2 is passed separately
     * after it.
     */
    public final int changed;

    public PropertyLocationContent(PostingLocationViewProviderImpl viewProvider, PropertyLocationPostingData postingData, PropertyLocationServicesDataExtra servicesDataExtra, PropertyLocationServices services, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, int changed) {
        this.viewProvider = viewProvider;
        this.postingData = postingData;
        this.servicesDataExtra = servicesDataExtra;
        this.services = services;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The target is static, so viewProvider is passed as an ordinary argument. obj must be a
        // Composer and obj2 a non-null Integer, or the cast or the unboxing throws.
        return PostingLocationViewProviderImpl.renderPropertyLocationContent(this.viewProvider, this.postingData, this.servicesDataExtra, this.services, this.firstCallback, this.secondCallback, this.thirdCallback, this.changed, (Composer) obj, ((Integer) obj2).intValue());
    }
}
