// Stand-in for the Mriver Cube engine's image request (com.mpaas.mriver.engine.cube, not public).
package com.mpaas.mriver.engine.cube.image;

public class NXImageLoadParams {
}
