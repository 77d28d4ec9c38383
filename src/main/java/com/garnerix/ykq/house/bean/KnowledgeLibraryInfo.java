package com.garnerix.ykq.house.bean;

/**
 * One e-learning course of the getKnowledgeLibrary response. The fields are read and written
 * directly, and their names follow the service's JSON (detialUrl is spelled that way there).
 */
public class KnowledgeLibraryInfo {
    public String name;
    public String courseCategoryName;
    /**
     * Number of learners, sent as text.
     */
    public String learnStudentTotal;
    /**
     * Average grade, possibly with a fraction; the list shows its integer part as stars.
     */
    public Double averageGrade;
    public String coverUrl;
    public String detialUrl;
}
