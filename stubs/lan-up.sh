#!/bin/bash
# The phone's LAN on this machine (run as root; idempotent; stubs/lan-down.sh undoes it):
#   bridge wlan0 in the root namespace, 192.168.43.100/24  (the phone: the Robolectric JVM)
#   namespace car, 192.168.43.1/24                          (the car end)
#   namespace srv, 192.168.43.2/24                          (the business server stand-in)
# Each namespace is joined to the bridge by a veth pair (host end veth-<ns>, namespace end eth0).
# No default route anywhere: traffic stays on 192.168.43.0/24.
set -e

if ! command -v ip >/dev/null 2>&1; then
	apt-get update && apt-get install -y iproute2
fi

if ! ip link show wlan0 >/dev/null 2>&1; then
	ip link add wlan0 type bridge
fi
ip addr replace 192.168.43.100/24 brd + dev wlan0
ip link set wlan0 up

for entry in car:192.168.43.1 srv:192.168.43.2; do
	ns=${entry%%:*}
	addr=${entry#*:}
	if [ ! -e "/var/run/netns/$ns" ]; then
		ip netns add "$ns"
	fi
	if ! ip link show "veth-$ns" >/dev/null 2>&1; then
		ip link add "veth-$ns" type veth peer name eth0 netns "$ns"
	fi
	ip link set "veth-$ns" master wlan0
	ip link set "veth-$ns" up
	ip -n "$ns" link set lo up
	ip -n "$ns" addr replace "$addr/24" brd + dev eth0
	ip -n "$ns" link set eth0 up
done
