/*
 * Implementers receive a list of OrgProjectInfo through one void method, returning nothing.
 */
package com.garnerix.ykq.energy.model;

import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;

import java.util.List;

public interface IFindOrgListModel {
    void findOrgList(List<OrgProjectInfo> orgList);
}
