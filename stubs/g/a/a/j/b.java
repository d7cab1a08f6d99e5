/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: HorizontalAlign, delegating to org.anddev.andengine.util.HorizontalAlign. */
package g.a.a.j;

/** Taken by name as its twin. */
public enum b {
	LEFT, CENTER
}
