/* Stand-in for the MSA OAID SDK's native library (libmsaoaidsec), which can't be had here: App loads it by
 * name at start; the SDK stand-in (com.bun.miitmdid) does its work in Java, so the library holds nothing. */
int msaoaidsec_stand_in;
