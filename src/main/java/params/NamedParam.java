/*
 * Contract that produces request parameters as a ParamView, given an Android Context.
 */
package params;

import android.content.Context;

import com.norravia.common.data.openapi.parameters.ParamView;

public interface NamedParam {
    ParamView getRequestParameters(Context context);
}
