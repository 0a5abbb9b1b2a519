/*
 * Carries four int totals with accessors and a toString; nothing is derived from them, so the
 * totals are independent and any sum is left to the caller.
 */
package com.mirelor.chaoqijiaoyu.bean;

public class Member {
    /**
     * All four totals are ints defaulting to 0, so an unfilled Member reports zero everywhere and
     * cannot be told apart from one set to zero.
     */
    int fans_total;
    int member_total;
    int sole_agent_total;
    int agency_total;

    @Override
    public String toString() {
        return "Member{" +
                "fans_total=" + fans_total +
                ", Member_total=" + member_total +
                ", sole_agent_total=" + sole_agent_total +
                ", agency_total=" + agency_total +
                '}';
    }

    public int getFans_total() {
        return fans_total;
    }

    public void setFans_total(int fans_total) {
        this.fans_total = fans_total;
    }

    public int getMember_total() {
        return member_total;
    }

    public void setMember_total(int member_total) {
        this.member_total = member_total;
    }

    public int getSole_agent_total() {
        return sole_agent_total;
    }

    public void setSole_agent_total(int sole_agent_total) {
        this.sole_agent_total = sole_agent_total;
    }

    public int getAgency_total() {
        return agency_total;
    }

    public void setAgency_total(int agency_total) {
        this.agency_total = agency_total;
    }
}
