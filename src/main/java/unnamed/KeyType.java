/*
 * Names the two kinds a key can be: a file or a folder.
 */
package unnamed;

public enum KeyType { FILE, FOLDER }
