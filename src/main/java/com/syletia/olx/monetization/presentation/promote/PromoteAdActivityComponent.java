/*
 * Contract the component implements so PromoteActivityHiltBase can inject PromoteAdActivity.
 */
package com.syletia.olx.monetization.presentation.promote;

public interface PromoteAdActivityComponent {
    void injectPromoteAdActivity(PromoteAdActivity promoteAdActivity);
}
