package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerMatchStats "Captain" of a Yahoo player profile; no members are used yet.
 */
@JsonRootName("Captain")
public class PlayerCaptaincyDetail implements Serializable {
}
