package com.raldazo.yishibang.bean;

import java.io.Serializable;

//问诊记录
public class DiseaseList implements Serializable{
}
