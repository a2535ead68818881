// Stand-in for the zenvovel ad SDK's push payload, which no registry serves: PushHandler's
// subclasses receive it. It carries nothing, as no push ever arrives here.
package com.zenvovel.ads;

public class AdResponse {
}
