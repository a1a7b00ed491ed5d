/*
 * A three-argument function that binds one scene-session item to its view holder, picking a
 * RoleInfoPanelView or WorldBookPanelView binder by lambdaId. Each call passes a holder, the item
 * and an Integer, and returns the binder's result unchanged. Ids 0 to 6 go to the attribute,
 * resource, bond, other-role, key-attribute, tag-chip and world-book tag binders, and any other id
 * goes to the trend-stream binder.
 */
package com.brilavio.echome.ui.widget;

import com.brilavio.echome.network.model.SceneSessionBondCharacter;
import com.brilavio.echome.network.model.SceneSessionKeyAttribute;
import com.brilavio.echome.network.model.SceneSessionOtherRole;
import com.brilavio.echome.network.model.SceneSessionPlayerAttribute;
import com.brilavio.echome.network.model.SceneSessionResourceItem;
import com.brilavio.echome.network.model.SceneSessionTrendStream;

import kotlin.jvm.functions.Function3;

public final class SceneItemBinder implements Function3 {
    public final int lambdaId;

    public SceneItemBinder(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Nothing is checked before dispatch. The holder and item must have the types the id
        // expects, or the call throws ClassCastException. Ids 5 and 6 take a plain String as the
        // item.
        switch (this.lambdaId) {
            case 0:
                return RoleInfoPanelView.bindAttribute((RoleInfoPanelView.AttributeVH) obj, (SceneSessionPlayerAttribute) obj2, (Integer) obj3);
            case 1:
                return RoleInfoPanelView.bindResource((RoleInfoPanelView.ResourceVH) obj, (SceneSessionResourceItem) obj2, (Integer) obj3);
            case 2:
                return RoleInfoPanelView.bindBond((RoleInfoPanelView.BondVH) obj, (SceneSessionBondCharacter) obj2, (Integer) obj3);
            case 3:
                return RoleInfoPanelView.bindOtherRole((RoleInfoPanelView.OtherRoleVH) obj, (SceneSessionOtherRole) obj2, (Integer) obj3);
            case 4:
                return RoleInfoPanelView.bindKeyAttr((RoleInfoPanelView.KeyAttrVH) obj, (SceneSessionKeyAttribute) obj2, (Integer) obj3);
            case 5:
                return RoleInfoPanelView.bindTagChip((RoleInfoPanelView.TagChipVH) obj, (String) obj2, (Integer) obj3);
            case 6:
                return WorldBookPanelView.bindTag((WorldBookTagVH) obj, (String) obj2, (Integer) obj3);
            default:
                return WorldBookPanelView.bindTrendStream((TrendStreamVH) obj, (SceneSessionTrendStream) obj2, (Integer) obj3);
        }
    }
}
