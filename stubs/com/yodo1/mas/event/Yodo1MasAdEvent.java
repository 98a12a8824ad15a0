// Stand-in for the Yodo1 MAS ad SDK's ad event (the SDK is not served by any registry).
package com.yodo1.mas.event;

public class Yodo1MasAdEvent {
}
