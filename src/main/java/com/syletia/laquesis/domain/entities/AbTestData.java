/*
 * Holds the fetched experiment state: a config plus lists of tests, survey ids and flags. The add
 * methods merge by case-insensitive name so that one entry per name survives, and they create a
 * list on first use. The set methods replace a list outright.
 */
package com.syletia.laquesis.domain.entities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AbTestData {

    public AbTestDataConfig config;

    public List<AbTest> testList;
    public List<SurveyId> surveyIdList;
    public List<Flag> flagList;

    public AbTestData() {
    }

    public AbTestData(AbTestDataConfig config, List<AbTest> testList) {
        this.config = config;
        this.testList = testList;
    }

    /**
     * Removes every test with a matching name and puts the new one where the last match was. index
     * counts only kept items, so lastIndex is a position in the shortened list. Example: adding
     * "A" to [a, b, a, c] removes both a entries, leaves lastIndex 1, and gives [b, A, c].
     */
    public void addAbTest(AbTest testItem) {
        if (testList == null) {
            testList = new ArrayList<>();
        }

        int index = 0;

        Iterator<AbTest> iterator = testList.iterator();
        int lastIndex = -1;

        while (iterator.hasNext()) {
            AbTest iteratorItem = iterator.next();
            if (iteratorItem.getName().equalsIgnoreCase(testItem.getName())) {
                iterator.remove();
                lastIndex = index;
            } else {
                index++;
            }
        }

        if (lastIndex >= 0) {
            testList.add(lastIndex, testItem);
        } else {
            testList.add(testItem);
        }
    }

    /**
     * Same merge as addAbTest, keyed on the flag name.
     */
    public void addFlag(Flag newFlag) {
        if (flagList == null) {
            flagList = new ArrayList<>();
        }

        int index = 0;

        Iterator<Flag> iterator = flagList.iterator();
        int lastIndex = -1;

        while (iterator.hasNext()) {
            Flag oldFlag = iterator.next();
            if (oldFlag.getName().equalsIgnoreCase(newFlag.getName())) {
                iterator.remove();
                lastIndex = index;
            } else {
                index++;
            }
        }

        if (lastIndex >= 0) {
            flagList.add(lastIndex, newFlag);
        } else {
            flagList.add(newFlag);
        }
    }

    public void addFlagList(List<Flag> newFlagList) {
        if (newFlagList == null) {
            return;
        }
        // With no list yet, the incoming one is copied as is, so duplicate names inside it are not
        // merged. Otherwise each flag goes through addFlag.
        if (flagList == null) {
            flagList = new ArrayList<>(newFlagList);
            return;
        }
        for (Flag flag : newFlagList) {
            addFlag(flag);
        }
    }

    public void addTestList(List<AbTest> newTestList) {
        if (newTestList == null) {
            return;
        }
        // Same as addFlagList: the first list is copied unmerged, and later lists are merged item
        // by item.
        if (testList == null) {
            testList = new ArrayList<>(newTestList);
            return;
        }
        for (AbTest test : newTestList) {
            addAbTest(test);
        }
    }

    public AbTestDataConfig getConfig() {
        return config;
    }

    public List<Flag> getFlagList() {
        return flagList;
    }

    public List<SurveyId> getSurveyIdList() {
        return surveyIdList;
    }

    public List<AbTest> getTestList() {
        return testList;
    }

    public void setConfig(AbTestDataConfig config) {
        this.config = config;
    }

    public void setFlagList(List<Flag> flagList) {
        this.flagList = flagList;
    }

    public void setSurveyIdList(List<SurveyId> surveyIdList) {
        // The first call stores a copy; later calls keep the caller's list itself, so the caller's
        // later edits show through.
        if (this.surveyIdList == null) {
            this.surveyIdList = new ArrayList<>(surveyIdList);
        } else{
            this.surveyIdList = surveyIdList;
        }
    }

    public void setTestList(List<AbTest> testList) {
        this.testList = testList;
    }
}
