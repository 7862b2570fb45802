package com.raldazo.yishibang.bean;

/** doctor/search by department: the doctors of the department strip (the same reply as DoctorSearchBean). */
public class DieaseInfoDoctorSearchBean extends DoctorSearchBean {
}
