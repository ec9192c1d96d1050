/*
 * Decides from a page's rules whether a list of chosen answer ids leads to the next page.
 */
package com.syletia.laquesis.domain.entities;

import java.util.Collections;
import java.util.List;

public class PageConitionalOperation {
    public Rules rules;

    public PageConitionalOperation(Rules rules) {
        this.rules = rules;
    }

    /**
     * Example for NEXT_PAGE_IF_ONE with answersIn [a, b]: answers [c, b] give true and answers [c]
     * give false.
     */
    public boolean compare(List<String> answerIdListForOption) {
        switch (rules.getRuleType()) {
            case NEXT_PAGE:
                return true;
            case NEXT_PAGE_IF_ONE:

                if (rules.getAnswersIn() == null)
                    return false;

                for (String answerId : answerIdListForOption) {
                    if (rules.getAnswersIn().isEmpty()) {
                        return false;
                    }

                    if (rules.getAnswersIn().contains(answerId)) {
                        return true;
                    }
                }

                return false;
            case NEXT_PAGE_IF_ALL:
                // A missing or empty requirement list never matches.
                if (rules.getAnswersIn() == null || rules.getAnswersIn().isEmpty()) {
                    return false;
                }
                // Both lists are sorted in place, so the rules' list and the caller's list are
                // reordered. The result is whether every required id is among the answers:
                // required [b, a] with answers [a, c, b] gives true.
                Collections.sort(rules.getAnswersIn());
                Collections.sort(answerIdListForOption);
                return answerIdListForOption.containsAll(rules.getAnswersIn());
            default:
                return false;
        }
    }
}
