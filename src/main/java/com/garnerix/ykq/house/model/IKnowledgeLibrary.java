package com.garnerix.ykq.house.model;

import com.garnerix.ykq.house.bean.KnowledgeLibraryInfo;

import java.util.List;

public interface IKnowledgeLibrary {
    /**
     * Receives the courses, or null when the request failed.
     */
    void returnKnowledgeLibrary(List<KnowledgeLibraryInfo> knowledgeLibraryInfos);
}
