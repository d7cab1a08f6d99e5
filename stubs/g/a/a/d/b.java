/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: IEntity, delegating to org.anddev.andengine.entity.IEntity. */
package g.a.a.d;

import org.anddev.andengine.entity.IEntity;

public interface b extends IEntity {
}
