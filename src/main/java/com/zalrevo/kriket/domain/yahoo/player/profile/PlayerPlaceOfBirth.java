package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerPersonalDetails "PlaceOfBirth" of a Yahoo player profile; no members are used yet.
 */
@JsonRootName("PlaceOfBirth")
public class PlayerPlaceOfBirth implements Serializable {
}
