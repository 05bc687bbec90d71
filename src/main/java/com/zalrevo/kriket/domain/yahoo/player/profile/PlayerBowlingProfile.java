package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerMatchStats "Bowling" of a Yahoo player profile; no members are used yet.
 */
@JsonRootName("Bowling")
public class PlayerBowlingProfile implements Serializable {
}
