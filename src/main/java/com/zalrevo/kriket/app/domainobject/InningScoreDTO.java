/*
 * Assembles the full scorecard of one innings. It holds an InningsBriefScore summary, batting
 * entries split into those who batted and those who did not, bowling entries as BowlerScoreDTO,
 * extras and the fall-of-wicket list. It only stores references. Its toString nests the toString
 * of each part, so one call prints the whole card.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;
import java.util.List;

public class InningScoreDTO implements Serializable {

    private InningsBriefScore  briefScore;
    private List<BatsManScoreDTO> listOfBatsmanScore;
    /**
     * Both batting lists hold BatsManScoreDTO entries, and the caller decides which player goes in
     * which list.
     */
    private List<BatsManScoreDTO> batsmanDidNotBat;
    private List<BowlerScoreDTO> listOfBowlerScore;
    private InningsExtras extras;
    /**
     * The lists are kept by reference and stay null if never set, and toString prints null for
     * them.
     */
    private List<FallOfWicket> fallOfWickets;

    public InningsBriefScore getBriefScore() {
        return briefScore;
    }

    public void setBriefScore(InningsBriefScore briefScore) {
        this.briefScore = briefScore;
    }

    public List<BatsManScoreDTO> getListOfBatsmanScore() {
        return listOfBatsmanScore;
    }

    public void setListOfBatsmanScore(List<BatsManScoreDTO> listOfBatsmanScore) {
        this.listOfBatsmanScore = listOfBatsmanScore;
    }

    public List<BatsManScoreDTO> getBatsmanDidNotBat() {
        return batsmanDidNotBat;
    }

    public void setBatsmanDidNotBat(List<BatsManScoreDTO> batsmanDidNotBat) {
        this.batsmanDidNotBat = batsmanDidNotBat;
    }

    public List<BowlerScoreDTO> getListOfBowlerScore() {
        return listOfBowlerScore;
    }

    public void setListOfBowlerScore(List<BowlerScoreDTO> listOfBowlerScore) {
        this.listOfBowlerScore = listOfBowlerScore;
    }

    public InningsExtras getExtras() {
        return extras;
    }

    public void setExtras(InningsExtras extras) {
        this.extras = extras;
    }

    public List<FallOfWicket> getFallOfWickets() {
        return fallOfWickets;
    }

    public void setFallOfWickets(List<FallOfWicket> fallOfWickets) {
        this.fallOfWickets = fallOfWickets;
    }

    /**
     * The output grows with every nested list and each element's own toString, so one call can
     * produce a very long line.
     */
    @Override
    public String toString() {
        return "InningScoreDTO{" +
                "briefScore=" + briefScore +
                ", listOfBatsmanScore=" + listOfBatsmanScore +
                ", batsmanDidNotBat=" + batsmanDidNotBat +
                ", listOfBowlerScore=" + listOfBowlerScore +
                ", extras=" + extras +
                ", fallOfWickets=" + fallOfWickets +
                '}';
    }
}
