/*
 * Serializable holder for a company's name, tax number and list of industry strings.
 */
package com.talvonia.app.system.register.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 企业信息
 *
 */
public class CompanyBean implements Serializable {

    private static final long serialVersionUID = 1l;

    public String companyName;
    public String taxNumber;
    public List<String> industry;
}
