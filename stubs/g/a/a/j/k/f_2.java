/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: LoopModifier, delegating to org.anddev.andengine.util.modifier.LoopModifier. */
package g.a.a.j.k;

/** Only a type name in the game's listener signatures. */
public interface f_2<T> extends e_2<T> {
}
