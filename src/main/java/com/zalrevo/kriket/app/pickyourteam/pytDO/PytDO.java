/*
 * Holds what the pick-your-team selection page renders for one match: the match id, the two team
 * objects, a LongSparseArray of per-player selection entries keyed by long, the available boost
 * count, a closes-in timer and a boost status string. LongSparseArray does not implement
 * Serializable, so the players field is transient and the private writeObject and readObject hooks
 * carry its entries as a count followed by key and value pairs. Java serialization calls both
 * hooks, and they must stay in step with each other.
 */
package com.zalrevo.kriket.app.pickyourteam.pytDO;

import android.support.v4.util.LongSparseArray;

import com.zalrevo.kriket.app.domainobject.PytTeamDTO;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Bean to hold the details to render in PYT select page.
 */
public class PytDO implements Serializable {

    //match id
    private Long matchId;

    //first team details
    private PytTeamDTO team1;

    //second team details
    private PytTeamDTO team2;

    //players; LongSparseArray is not Serializable, so writeObject and readObject carry its entries
    private transient LongSparseArray<PytPlayerSelectedDetailsDO> players;

    //boost count
    private Integer availableBoostCount;

    //pyt closes in
    private Long closesInTimer;

    // boost status
    private String boostStatus;

    /**
     * The string starts with the literal label PytDTO and lists every field except boostStatus;
     * the players part uses the sparse array's own toString.
     */
    @Override
    public String toString() {
        return "PytDTO{" +
                "matchId=" + matchId +
                ", team1=" + team1 +
                ", team2=" + team2 +
                ", players=" + players +
                ", availableBoostCount=" + availableBoostCount +
                ", closesInTimer=" + closesInTimer +
                '}';
    }

    /**
     * Stores all seven arguments as given, with no null checks and no copy of the players array,
     * so later edits to that array show through getPlayers.
     */
    public PytDO(Long matchId, PytTeamDTO team1, PytTeamDTO team2, LongSparseArray<PytPlayerSelectedDetailsDO> players, Integer availableBoostCount, Long closesInTimer, String boostStatus) {
        this.matchId = matchId;
        this.team1 = team1;
        this.team2 = team2;
        this.players = players;
        this.availableBoostCount = availableBoostCount;
        this.closesInTimer = closesInTimer;
        this.boostStatus = boostStatus;
    }

    public String getBoostStatus() {
        return boostStatus;
    }

    public void setBoostStatus(String boostStatus) {
        this.boostStatus = boostStatus;
    }

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public PytTeamDTO getTeam1() {
        return team1;
    }

    public void setTeam1(PytTeamDTO team1) {
        this.team1 = team1;
    }

    public PytTeamDTO getTeam2() {
        return team2;
    }

    public void setTeam2(PytTeamDTO team2) {
        this.team2 = team2;
    }

    public LongSparseArray<PytPlayerSelectedDetailsDO> getPlayers() {
        return players;
    }

    public void setPlayers(LongSparseArray<PytPlayerSelectedDetailsDO> players) {
        this.players = players;
    }

    public Integer getAvailableBoostCount() {
        return availableBoostCount;
    }

    public void setAvailableBoostCount(Integer availableBoostCount) {
        this.availableBoostCount = availableBoostCount;
    }

    /**
     * Writes the non-transient fields first, then the entry count, or -1 when players is null,
     * then each key as a long followed by its value. For two entries the stream gets 2, key0,
     * value0, key1, value1; readObject must read in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(players != null ? players.size() : -1);
        for (int i = 0; players != null && i < players.size(); i++) {
            out.writeLong(players.keyAt(i));
            out.writeObject(players.valueAt(i));
        }
    }

    /**
     * Reads the fields back in the order writeObject wrote them. A count of -1 restores players as
     * null, and a count of 0 gives an empty array rather than null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int size = in.readInt();
        players = size < 0 ? null : new LongSparseArray<PytPlayerSelectedDetailsDO>(size);
        for (int i = 0; i < size; i++) {
            players.put(in.readLong(), (PytPlayerSelectedDetailsDO) in.readObject());
        }
    }

    public Long getClosesInTimer() {
        return closesInTimer;
    }

    public void setClosesInTimer(Long closesInTimer) {
        this.closesInTimer = closesInTimer;
    }
}
