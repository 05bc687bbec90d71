package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerMatchStats "LastPlayed" of a Yahoo player profile; no members are used yet.
 */
@JsonRootName("LastPlayed")
public class PlayerLastPlayed implements Serializable {
}
