/*
 * Summarises one workout for sharing: start time, duration, calories, maximum and average
 * readings, a nested list of sections, and the evaluation state and coach feedback. getDurationMin
 * passes the duration to PublicFunction to get display text, and toString prints all public fields
 * by reflection.
 */
package com.altedor.dalverix.module.sports.model.entity;

import com.renrira.utils.PublicFunction;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SportShareAnalyseData implements Serializable{

    /**
     * time : 1523728499000
     * duration : 70
     * kcal : 146
     * max : 140
     * average : 97
     * section : [[1,12,23],[3,34,45]]
     * evaluationState : 1
     * coachEvaluationState : 0
     * coachEvaluationStar :
     * coachEvaluationContent :
     * coachEvaluationDetail :
     */

    public long time;
    public int duration;
    public int kcal;
    public int max;
    public int average;
    public int evaluationState;
    public int coachEvaluationState;
    /**
     * coachEvaluationStar is an int, so an unset star value reads 0, while the coach text fields
     * read null.
     */
    public int coachEvaluationStar;
    public String coachEvaluationContent;
    public String coachEvaluationDetail;
    /**
     * Each inner list is one section of integers, e.g. [1,12,23]; nothing here checks how many
     * values a section holds.
     */
    public List<ArrayList<Integer>> section;


    public String getDurationMin(){
        // Passes duration unchanged to PublicFunction.getTimeSeconds2Minite, so the value must be
        // in the unit that helper expects.
        return PublicFunction.getTimeSeconds2Minite(duration);
    }



    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] declaredFields = this.getClass().getFields();
        String toString = "";
        for (Field field : declaredFields) {
            try {
                toString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }

        }
        // The section field prints as nested brackets through the list toString, on the same line
        // as its name.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
    }
}
