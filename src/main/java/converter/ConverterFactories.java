package converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** The JSON converter that the experiment library's REST clients read with: Gson, which its entities are annotated for. */
public final class ConverterFactories {

    private ConverterFactories() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
