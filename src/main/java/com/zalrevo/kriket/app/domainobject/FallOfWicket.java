/*
 * Records one dismissal or retirement in an innings: the batsman's names, the wicket number, and
 * the overs and runs at which it fell. It also holds two String markers for retired-hurt and
 * retired-not-out. It is a serializable bean whose toString lists every field.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

public class FallOfWicket implements Serializable {
    private String batsmanFullName;
    private String batsmanDisplayName;
    /**
     * wicketNum, atOvers and atRuns are boxed and stay null until set.
     */
    private Integer wicketNum;
    private Double atOvers;
    private Integer atRuns;
    /**
     * The retirement markers are Strings, not booleans, so their values and what null means come
     * from the code that fills them.
     */
    private String isRetiredHurt;
    private String retiredNotOut;

    public String getBatsmanFullName() {
        return batsmanFullName;
    }

    public void setBatsmanFullName(String batsmanFullName) {
        this.batsmanFullName = batsmanFullName;
    }

    /**
     * The accessor pair uses a lower-case d, so JavaBeans introspection exposes the property
     * batsmandisplayName even though the field is batsmanDisplayName.
     */
    public String getBatsmandisplayName() {
        return batsmanDisplayName;
    }

    public void setBatsmandisplayName(String batsmandisplayName) {
        this.batsmanDisplayName = batsmandisplayName;
    }

    public Integer getWicketNum() {
        return wicketNum;
    }

    public void setWicketNum(Integer wicketNum) {
        this.wicketNum = wicketNum;
    }

    public Double getAtOvers() {
        return atOvers;
    }

    public void setAtOvers(Double atOvers) {
        this.atOvers = atOvers;
    }

    public Integer getAtRuns() {
        return atRuns;
    }

    public void setAtRuns(Integer atRuns) {
        this.atRuns = atRuns;
    }

    public String getIsRetiredHurt() {
        return isRetiredHurt;
    }

    public void setIsRetiredHurt(String isRetiredHurt) {
        this.isRetiredHurt = isRetiredHurt;
    }

    public String getRetiredNotOut() {
        return retiredNotOut;
    }

    public void setRetiredNotOut(String retiredNotOut) {
        this.retiredNotOut = retiredNotOut;
    }

    @Override
    public String toString() {
        return "FallOfWicket{" +
                "batsmanFullName='" + batsmanFullName + '\'' +
                ", batsmanDisplayName='" + batsmanDisplayName + '\'' +
                ", wicketNum=" + wicketNum +
                ", atOvers=" + atOvers +
                ", atRuns=" + atRuns +
                ", isRetiredHurt='" + isRetiredHurt + '\'' +
                ", retiredNotOut='" + retiredNotOut + '\'' +
                '}';
    }
}
