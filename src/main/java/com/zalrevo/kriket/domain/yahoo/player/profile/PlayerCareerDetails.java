package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerProfile "CareerDetails" of a Yahoo player profile; no members are used yet.
 */
@JsonRootName("CareerDetails")
public class PlayerCareerDetails implements Serializable {
}
