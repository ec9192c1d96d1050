/*
 * OkHttp interceptor that sends the current Laquesis state with each request and records what the
 * server reports back. When Laquesis is initialised, the active A/B tests and active flags are
 * encoded into "laquesis" and "laquesisff" request headers. After the call proceeds, the response
 * headers with the same names are parsed. Executed tests are saved and banned flags are updated,
 * both through Laquesis static methods. If Laquesis is not initialised, the request passes through
 * unchanged and the response is not read.
 */
package com.syletia.laquesis.main;

import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.Channel;
import com.syletia.laquesis.domain.entities.EntitiesUtil;
import com.syletia.laquesis.domain.entities.Flag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LaquesisInterceptor implements Interceptor {

    public boolean isLaquesisInitialized() {
        return Laquesis.isInitialized();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();

        // Without initialisation there are no active lists to send, so no headers are added and no
        // response headers are parsed.
        if (!isLaquesisInitialized()) {
            return chain.proceed(request);
        }

        List<AbTest> abTestList = getActiveTests();
        List<Flag> activeFlagList = getActiveFlags();

        // OkHttp requests are immutable, so a rebuilt request replaces the original before
        // proceeding.
        request = addLaquesisHeaders(request, abTestList, activeFlagList);
        Response response = chain.proceed(request);

        // Read response headers for executed A/B Tests and Banned feature flags
        Headers httpHeaders = response.headers();
        if (httpHeaders == null) return response;

        // A/B Tests part
        InterceptedAbTests interceptedAbTests = readTestsFromResponse(httpHeaders);
        List<AbTest> executedTestList = interceptedAbTests.getExecuted();

        Logger.d("Laquesis", "Response tests: ");
        Logger.d("Laquesis", "Executed: ");
        EntitiesUtil.dumpTestList(executedTestList);

        // Laquesis is called only when at least one executed test was parsed.
        if (!executedTestList.isEmpty()) saveExecutedTests(executedTestList);

        // Feature Flags part
        List<Flag> bannedFlagList = readFlagsFromResponse(httpHeaders);

        Logger.d("Laquesis", "Response flags: ");
        Logger.d("Laquesis", "Banned: ");
        EntitiesUtil.dumpFlagList(bannedFlagList);

        // Banned flags are pushed only when the response named at least one.
        if (!bannedFlagList.isEmpty()) updateBannedFlags(bannedFlagList);

        return response;
    }

    public final void updateBannedFlags(List<Flag> bannedFlagList) {
        Laquesis.updateBannedFlags(bannedFlagList);
    }

    public void saveExecutedTests(List<AbTest> executedTestList) {
        Laquesis.saveExecutedTests(executedTestList);
    }

    public List<AbTest> getActiveTests() {
        return Laquesis.getActiveTestList();
    }

    public List<Flag> getActiveFlags() {
        return Laquesis.getActiveFlagList();
    }

    /**
     * A header is added only when its formatted string is non-empty, so an empty list adds no
     * header; addHeader keeps any value the request already carries under the same name.
     */
    public Request addLaquesisHeaders(Request request, List<AbTest> tests, List<Flag> flags) {
        Request.Builder builder = request.newBuilder();
        String headerTests = formatTests(tests);
        String headerFlags = formatFlags(flags);

        if (!headerTests.isEmpty()) builder.addHeader("laquesis", headerTests);
        if (!headerFlags.isEmpty()) builder.addHeader("laquesisff", headerFlags);

        Logger.d("Laquesis", "Request tests: ");
        EntitiesUtil.dumpTestList(tests);
        Logger.d("Laquesis", "Request flags:");
        EntitiesUtil.dumpFlagList(flags);

        return builder.build();
    }

    /**
     * Joins entries as "name@variation" with "#" only between entries, because i starts at 1 and
     * the separator is skipped for the last one. For example, tests (home, b) and (cart, a) give
     * "home@b#cart@a", and an empty list gives "".
     */
    public final String formatTests(List<AbTest> testList) {
        StringBuilder builder = new StringBuilder();

        int i = 1;
        for (AbTest test : testList) {
            builder.append(test.getName()).append("@").append(test.getVariation());
            if ( i < testList.size() ) builder.append("#");

            i++;
        }

        return builder.toString();
    }

    /**
     * Joins flag names with "#" between them, so flags "promo" and "beta" give "promo#beta", and
     * an empty list gives "".
     */
    public final String formatFlags(List<Flag> flagList) {
        StringBuilder builder = new StringBuilder();

        int i = 1;
        for (Flag flag : flagList) {
            builder.append(flag.getName());
            if ( i < flagList.size() ) builder.append("#");
            i++;
        }

        return builder.toString();
    }

    /**
     * Read information about executed A/B tests from HTTP headers coming from the response,
     * and if there are no executed A/B test, returns an empty list.
     * @param headers The HTTP headers from the response.
     */
    public InterceptedAbTests readTestsFromResponse(Headers headers) {

        InterceptedAbTests tests = new InterceptedAbTests();
        // The list is set before parsing because getExecuted returns a fresh throwaway list while
        // the field is null, which would lose the additions made below.
        tests.setExecuted(new ArrayList<>());

        String rawlaquesisHeader = headers.get("laquesis");
        if (rawlaquesisHeader == null || rawlaquesisHeader.length() == 0) return tests;

        // Each entry has the form "name@variation|info" and entries are separated by "#". For
        // "Home@B|t#cart@a|f", the first entry yields test "home", variation "b", info "t" and is
        // added, while the second entry is skipped.
        String[] laquesisHeaders = rawlaquesisHeader.split("#");
        // String.split drops trailing empty strings, so this is true only for a header made
        // entirely of "#" characters, such as "##".
        if (laquesisHeaders.length == 0) return tests;

        for (String laquesHeader : laquesisHeaders) {
            // The pipe is escaped because split takes a regular expression, and a bare "|" would
            // match between every character.
            String [] laquesisData = laquesHeader.split("\\|");
            if (laquesisData.length != 2) continue;

            String info = laquesisData[1].toLowerCase().trim();
            // An info value of "f" is skipped here; any value other than "t" is also ignored, by
            // the check below.
            if ("f".equals(info)) continue;

            String [] resultData = laquesisData[0].split("@");
            if (resultData.length != 2) continue;

            String abTestName = resultData[0].toLowerCase().trim();
            String variation  = resultData[1].toLowerCase().trim();
            // Defaults to ANDROID when no active test matches. The match compares the lowercased
            // header values with exact equals, so an active test whose name or variation contains
            // uppercase letters is never matched.
            Channel channel = Channel.ANDROID;

            if ("t".equals(info)) {
                // The active list is fetched again for each "t" entry, and the first test matching
                // both name and variation supplies the channel.
                for (AbTest abTest : Laquesis.getActiveTestList()) {
                    if (abTest.getName().equals(abTestName) &&
                            abTest.getVariation().equals(variation)) {
                        channel = abTest.getChannel();
                        break;
                    }
                }

                AbTest executedTest = new AbTest(abTestName, variation, channel);
                executedTest.setExecuted(true);
                tests.getExecuted().add(executedTest);
            }
        }

        return tests;
    }

    /**
     * Read information about banned feature flags from HTTP headers coming from the response,
     * and returns an empty list if there are no banned feature flags.
     * @param headers The HTTP headers from the response.
     */
    public List<Flag> readFlagsFromResponse(Headers headers) {
        List<Flag> bannedFlags = new ArrayList<>();

        String rawFlagsHeader = headers.get("laquesisff");
        if (rawFlagsHeader == null || rawFlagsHeader.length() == 0) return bannedFlags;

        // Each entry has the form "name@channel" and entries are separated by "#". For example,
        // "Promo@android#bad" gives one flag named "promo" with the channel from
        // Channel.fromString("android"), and the entry "bad" is skipped because it has no "@".
        String[] laquesisFlags = rawFlagsHeader.split("#");
        if (laquesisFlags.length == 0) return bannedFlags;

        for (String laquesisFlag : laquesisFlags) {
            String [] laquesisData = laquesisFlag.split("@");
            if (laquesisData.length != 2) continue;

            String name      = laquesisData[0].toLowerCase().trim();
            String channelName  = laquesisData[1].toLowerCase().trim();

            bannedFlags.add(new Flag(name, Channel.fromString(channelName)));
        }

        return bannedFlags;
    }


    /**
     * A non-static inner class, so each instance is tied to the interceptor that created it; it
     * holds only the executed-test list.
     */
    public class InterceptedAbTests {

        public List<AbTest> executed;

        public List<AbTest> getExecuted() {
            // Returns a new empty list when the field is null, so additions made through that list
            // are not stored.
            return executed == null ? new ArrayList<>() : executed;
        }

        public void setExecuted(List<AbTest> executed) {
            this.executed = executed;
        }
    }
}
