/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: IModifier, delegating to org.anddev.andengine.util.modifier.IModifier. */
package g.a.a.j.k;

/** Only a type name in the game's listener signatures. */
public interface e_2<T> {
}
