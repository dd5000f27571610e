package com.taltenex.atom.moduleclass.myclasss

import java.text.SimpleDateFormat

/**
 * Converts "dd-MM-yyyy HH:mm" server text to 12-hour display; any parse failure returns an empty
 * string.
 */
fun getFormatDate(date: String): String {
  val patternServer = "dd-MM-yyyy HH:mm"
  val patternMostrar = "dd/MM/yyyy hh:mm aa"
  var result = ""

  try{
    val dateFormatServer = SimpleDateFormat(patternServer)
    val dateFormatMostrar = SimpleDateFormat(patternMostrar)

    result = dateFormatMostrar.format(dateFormatServer.parse(date))

  }catch (e:Exception){}
  return result
}
