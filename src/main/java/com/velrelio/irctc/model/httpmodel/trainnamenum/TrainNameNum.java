/*
 * Declares an empty class in the train name and number package.
 */
package com.velrelio.irctc.model.httpmodel.trainnamenum;

public class TrainNameNum {

}
