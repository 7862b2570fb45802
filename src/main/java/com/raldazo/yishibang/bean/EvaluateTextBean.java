package com.raldazo.yishibang.bean;

import java.io.Serializable;

/** A doctor's evaluation text; the my-doctors list holds a list of them but reads no field. */
public class EvaluateTextBean implements Serializable {
}
