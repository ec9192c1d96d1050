/*
 * Static setter that a caller uses to place a ShowFavoritesLoginWall into an
 * EmployerProfileActivity field, with no null check.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui;

import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;

public abstract class EmployerProfileActivityMembers {
    public static void setFavoritesLoginWall(EmployerProfileActivity instance, ShowFavoritesLoginWall favoritesLoginWall) {
        instance.showFavoritesLoginWall = favoritesLoginWall;
    }
}
