package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerMatchStats "Debut" of a Yahoo player profile; no members are used yet.
 */
@JsonRootName("Debut")
public class PlayerDebut implements Serializable {
}
