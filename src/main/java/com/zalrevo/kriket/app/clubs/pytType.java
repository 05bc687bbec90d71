/*
 * Lists three team-flow modes: new team, edit team, attach club.
 */
package com.zalrevo.kriket.app.clubs;

public enum pytType {
    NEW_TEAM, EDIT_TEAM, ATTACH_CLUB
}
