package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * PlayerPersonalDetails "Aliases" of a Yahoo player profile; no members are used yet.
 */
@JsonRootName("Aliases")
public class PlayerAliases implements Serializable {
}
