package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerMatchStats "Fielding" of a Yahoo player profile; no members are used yet.
 */
@JsonRootName("Fielding")
public class PlayerFieldingProfile implements Serializable {
}
