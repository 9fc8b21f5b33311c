package com.fenrorix.yxassessment.view.fivedimens;

/**
 * One corner of FiveDimensionView: its title and its score.
 */
public class DisEntity {

    private String title;
    private float score;

    public DisEntity(String title, float score) {
        this.title = title;
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public float getScore() {
        return score;
    }
}
