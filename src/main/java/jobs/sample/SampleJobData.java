/*
 * Builds one fixed, fully populated job listing when the class loads, and stores every piece in a
 * public static final field. The static initializer fills the fields in dependency order. It
 * starts with the parameter list, the user and the location, then builds a map object and the raw
 * Ad that uses them. After that come the formatted details, and last the JobAd that wraps both the
 * Ad and the details. The same id, title, description and category appear as literals in several
 * constructors, so they must be edited together to stay consistent. getJobAd on the singleton only
 * returns the finished JobAd.
 */
package jobs.sample;

import com.norravia.common.data.account.SocialAccountType;
import com.norravia.common.data.openapi.Ad;
import com.norravia.common.data.openapi.AdContact;
import com.norravia.common.data.openapi.AdLocation;
import com.norravia.common.data.openapi.AdPromotion;
import com.norravia.common.data.openapi.AdStatus;
import com.norravia.common.data.openapi.IdNamePair;
import com.norravia.common.data.openapi.MapLocation;
import com.norravia.common.data.openapi.Partner;
import com.norravia.common.data.openapi.SourceType;
import com.norravia.common.data.openapi.User;
import com.norravia.common.data.openapi.parameters.AdParam;
import com.norravia.common.location.map.model.MapObject;
import com.syletia.jobs.common.jobad.models.JobAd;
import com.syletia.jobs.common.jobad.models.JobAdFormattedDetails;

import java.util.ArrayList;
import java.util.Date;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SampleJobData {
    /**
     * Created before the static block below runs, which is harmless because the class has no
     * constructor logic and every field is static.
     */
    public static final SampleJobData INSTANCE = new SampleJobData();
    /**
     * Six typed attributes of the listing, each with a key, a display label, an input kind and a
     * value map; the same list reference is passed to both the Ad and the JobAd constructors.
     */
    public static final ArrayList<AdParam> adParams;
    public static final User user;
    public static final AdLocation location;
    public static final MapLocation mapLocation;
    /**
     * Point-and-text bundle for a map view; it is the last argument of formattedDetails, so it
     * must be built before that.
     */
    public static final MapObject mapObject;
    /**
     * The raw listing model; it must exist before jobAd, which receives it as an argument.
     */
    public static final Ad ad;
    public static final JobAdFormattedDetails formattedDetails;
    /**
     * The finished sample, repeating most of ad's fields and also holding formattedDetails and a
     * reference to ad itself.
     */
    public static final JobAd jobAd;

    static {
        // Fixed size of six, so adding a parameter means growing this array as well as filling the
        // new slot.
        AdParam[] params = new AdParam[6];
        // Select-style parameters carry a key and a label; this label and the one in params[1]
        // reappear word for word as literals in formattedDetails.
        params[0] = new AdParam("type", "Wymiar pracy", "select",
                MapsKt.hashMapOf(TuplesKt.to("key", "fulltime"), TuplesKt.to("label", "Pełny etat")));
        params[1] = new AdParam("contract", "Typ umowy", "select",
                MapsKt.hashMapOf(TuplesKt.to("key", "part"), TuplesKt.to("label", "Umowa o pracę")));
        // The value map holds a gross monthly range from 4000.0 to 5000.0 in PLN, with the
        // converted_* entries null; formattedDetails spells out the same range as text, so
        // changing either means changing both.
        params[2] = new AdParam("salary", "Wynagrodzenie brutto", "salary", MapsKt.hashMapOf(TuplesKt.to("arranged", false), TuplesKt.to("converted_from", null), TuplesKt.to("gross", true), TuplesKt.to("converted_currency", null), TuplesKt.to("from", 4000.0), TuplesKt.to("currency", "PLN"), TuplesKt.to("to", 5000.0), TuplesKt.to("converted_to", null), TuplesKt.to("type", "monthly")));
        params[3] = new AdParam("experience", "Wymagane doświadczenie", "select",
                MapsKt.hashMapOf(TuplesKt.to("key", "exp_no"), TuplesKt.to("label", "Nie")));
        // Checkbox parameters use key "0" and a null label, which a HashMap accepts as a value.
        params[4] = new AdParam("shift_work", "Praca zmianowa", "checkbox", MapsKt.hashMapOf(TuplesKt.to("key", "0"), TuplesKt.to("label", null)));
        params[5] = new AdParam("weekends_work", "Praca w weekendy", "checkbox", MapsKt.hashMapOf(TuplesKt.to("key", "0"), TuplesKt.to("label", null)));
        // Turns the six-element array into the ArrayList stored in adParams.
        adParams = CollectionsKt.arrayListOf(params);

        // Poster of the listing; ad and jobAd both take this same instance.
        user = new User("558362341", "111-222-333", true, "Sample Office Ltd.", null, null, SocialAccountType.FACEBOOK, null, "https://images.marketplace.example/sample/photo_1.jpg", null, null, false, null, null, null, false);
        // The first two names match the literal "Gniezno, Centrum" in formattedDetails.
        location = new AdLocation(new IdNamePair(6179, "Gniezno"), new IdNamePair(2, "Centrum"), new IdNamePair(1, "Wielkopolskie"));
        // Its fourth argument is 2.5, whereas ad and jobAd each build their own MapLocation with 1
        // in that position instead of using this field.
        mapLocation = new MapLocation(12, (float) 52.52918, (float) 17.59895, (float) 2.5, false);
        // The LatLng doubles round to the same coordinates as the floats in mapLocation; the title
        // and description here are repeated word for word in ad and jobAd.
        mapObject = new MapObject(new MapObject.LatLng(52.529178619384766d, 17.598949432373047d), 2500, 12,
            "Młodsza Księgowa/ Młodszy Księgowy",
            "Poszukujemy do pracy w biurze rachunkowym księgowej/księgowego z oświadczeniem.\n" +
               "\n" +
               "Wymagania:\n" +
               "\n" +
               "·        minimum dwuletnie doświadczenia w pracy w księgowości ( im więcej tym lepiej )\n" +
               "\n" +
               "·        bardzo dobrej znajomości przepisów księgowych oraz podatkowych, a także praktycznej znajomości przepisów prawa pracy i Zus\n" +
               "\n" +
               "·        dobra znajomość obsługi komputera oraz programów Optima i Office\n" +
               "\n" +
               "·        dokładność, dobra organizacja pracy i samodzielność w działaniu\n" +
               "\n" +
               "·        odpowiedzialność, komunikatywność i umiejętność analitycznego myślenia\n" +
               "\n" +
               "·        umiejętność pracy w zespole, także pod presją czasu\n" +
               "\n" +
               " \n" +
               "\n" +
               "Oferujemy:\n" +
               "\n" +
               "zatrudnienie w stabilnej firmie\n" +
               "wszystkie niezbędne narzędzia do pracy\n" +
               "dużą samodzielność i odpowiedzialność\n" +
               "wynagrodzenia adekwatne do posiadanych umiejętności i doświadczenia\n" +
               "Osoby zainteresowane prosimy o wysłanie CV za pomocą aplikacji Marketplace, aby wziąć udział w rekrutacji należy załączyć zgodę na przetwarzanie danych osobowych w celach rekrutacyjnych.",
            2);
        // Dates are given as seconds since the epoch and multiplied by 1000 because Date takes
        // milliseconds; the L suffixes make the product a long, since it would overflow int.
        ad = new Ad("767031730", "https://www.marketplace.example/oferta/praca/mlodsza-ksiegowa-mlodszy-ksiegowy-CID4-IDAUnZv.html",
            "Młodsza Księgowa/ Młodszy Księgowy", new Date(1674567152L * 1000L),
            new Date(1657097052L * 1000L), new Date(1674567152L * 1000L), new Date(1676636961L * 1000L),
            "Poszukujemy do pracy w biurze rachunkowym księgowej/księgowego z oświadczeniem.\n" +
               "\n" +
               "Wymagania:\n" +
               "\n" +
               "·        minimum dwuletnie doświadczenia w pracy w księgowości ( im więcej tym lepiej )\n" +
               "\n" +
               "·        bardzo dobrej znajomości przepisów księgowych oraz podatkowych, a także praktycznej znajomości przepisów prawa pracy i Zus\n" +
               "\n" +
               "·        dobra znajomość obsługi komputera oraz programów Optima i Office\n" +
               "\n" +
               "·        dokładność, dobra organizacja pracy i samodzielność w działaniu\n" +
               "\n" +
               "·        odpowiedzialność, komunikatywność i umiejętność analitycznego myślenia\n" +
               "\n" +
               "·        umiejętność pracy w zespole, także pod presją czasu\n" +
               "\n" +
               " \n" +
               "\n" +
               "Oferujemy:\n" +
               "\n" +
               "zatrudnienie w stabilnej firmie\n" +
               "wszystkie niezbędne narzędzia do pracy\n" +
               "dużą samodzielność i odpowiedzialność\n" +
               "wynagrodzenia adekwatne do posiadanych umiejętności i doświadczenia\n" +
               "Osoby zainteresowane prosimy o wysłanie CV za pomocą aplikacji Marketplace, aby wziąć udział w rekrutacji należy załączyć zgodę na przetwarzanie danych osobowych w celach rekrutacyjnych.",
            new AdPromotion(false, CollectionsKt.arrayListOf("bundle_premium", "bundle_holiday")),
            new Ad.Category("1481", "job"),
            adParams,
            CollectionsKt.emptyList(),
            true,
            user,
            AdStatus.ACTIVE,
            new AdContact(true, true, false),
            new MapLocation(12, (float) 52.52918, (float) 17.59895, (float) 1, false),
            location,
            null,
            new Partner("example_partner"),
            null,
            null,
            "hp|recent",
            "search_id",
            false,
            false,
            0,
            CollectionsKt.emptyList(),
            0,
            null,
            SourceType.RECOMMENDED,
            null,
            null);
        // Display strings written by hand to match the data above: the salary range from
        // params[2], the labels of params[1] and params[0], and the place names from location;
        // nothing recomputes them, so they can drift from those values.
        formattedDetails = new JobAdFormattedDetails("24 stycznia 2023", true, "4000 - 5000 zł brutto miesięcznie ", "Umowa o pracę", "Pełny etat", "Gniezno, Centrum", mapObject);
        // Repeats ad's id, URL, title, description, category "1481" and source fields, and takes
        // both formattedDetails and ad, so it can only be built after both.
        jobAd = new JobAd("767031730", "https://www.marketplace.example/oferta/praca/mlodsza-ksiegowa-mlodszy-ksiegowy-CID4-IDAUnZv.html",
            "Młodsza Księgowa/ Młodszy Księgowy",
            "Poszukujemy do pracy w biurze rachunkowym księgowej/księgowego z oświadczeniem.\n" +
               "\n" +
               "Wymagania:\n" +
               "\n" +
               "·        minimum dwuletnie doświadczenia w pracy w księgowości ( im więcej tym lepiej )\n" +
               "\n" +
               "·        bardzo dobrej znajomości przepisów księgowych oraz podatkowych, a także praktycznej znajomości przepisów prawa pracy i Zus\n" +
               "\n" +
               "·        dobra znajomość obsługi komputera oraz programów Optima i Office\n" +
               "\n" +
               "·        dokładność, dobra organizacja pracy i samodzielność w działaniu\n" +
               "\n" +
               "·        odpowiedzialność, komunikatywność i umiejętność analitycznego myślenia\n" +
               "\n" +
               "·        umiejętność pracy w zespole, także pod presją czasu\n" +
               "\n" +
               " \n" +
               "\n" +
               "Oferujemy:\n" +
               "\n" +
               "zatrudnienie w stabilnej firmie\n" +
               "wszystkie niezbędne narzędzia do pracy\n" +
               "dużą samodzielność i odpowiedzialność\n" +
               "wynagrodzenia adekwatne do posiadanych umiejętności i doświadczenia\n" +
               "Osoby zainteresowane prosimy o wysłanie CV za pomocą aplikacji Marketplace, aby wziąć udział w rekrutacji należy załączyć zgodę na przetwarzanie danych osobowych w celach rekrutacyjnych.", adParams, true, user, null, AdStatus.ACTIVE, "1481", new AdContact(true, true, false), location, new MapLocation(12, (float) 52.52918, (float) 17.59895, (float) 1, false), null, "hp|recent", false, true, SourceType.RECOMMENDED, formattedDetails, ad, false);
    }

    /**
     * Instance accessor for the static jobAd, so callers can reach it through INSTANCE.
     */
    public final JobAd getJobAd() {
        return jobAd;
    }
}
