package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerMatchStats "Batting" of a Yahoo player profile; no members are used yet.
 */
@JsonRootName("Batting")
public class PlayerBattingProfile implements Serializable {
}
