package com.syrario.pandabooks.bean.Inmodel;

/**
 * Paper kinds of a category (全真模拟, 独家密押): the same id-and-name list as OneParentsModel.
 */
public class Type extends OneParentsModel {
}
