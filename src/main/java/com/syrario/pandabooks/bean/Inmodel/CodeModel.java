/*
 * Declares an empty model class with no fields or methods.
 */
package com.syrario.pandabooks.bean.Inmodel;

public class CodeModel {

}
