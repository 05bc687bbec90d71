/*
 * Lists the five kinds of club listing that a ClubRequest can select.
 */
package com.zalrevo.kriket.app.newdomain;

public enum ClubRequestType {
	JOINED_PUBLIC_CLUBS, UNJOINED_PUBLIC_CLUBS, JOINED_PRIVATE_CLUBS, JOINED_CLUBS, PUBLIC_CLUBS
}
