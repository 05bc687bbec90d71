package com.zalrevo.kriket.domain.yahoo.player.profile;

import com.zalrevo.kriket.domain.yahoo.deserializers.PlayerAliaseDeserializer;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

/**
 * PlayerPersonalDetails "Aliases": the other names a player is known by. Only an array of "Alias"
 * is read; a lone name gives an empty list (PlayerAliaseDeserializer).
 */
@JsonRootName("Aliases")
public class PlayerAliases implements Serializable {

    @JsonProperty("Alias")
    @JsonDeserialize(using = PlayerAliaseDeserializer.class)
    private List<String> aliases;

    public List<String> getAliases() {
        return aliases;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }
}
