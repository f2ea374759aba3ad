#!/bin/bash
# Undoes stubs/lan-up.sh (run as root; idempotent): removes the namespaces car and srv (their
# veth pairs go with them) and the bridge wlan0.

if ! command -v ip >/dev/null 2>&1; then
	exit 0
fi

for ns in car srv; do
	if [ -e "/var/run/netns/$ns" ]; then
		ip netns delete "$ns"
	fi
	# the veth pair goes with the namespace, a moment later; wait for it so lan-up can follow
	for i in $(seq 50); do
		ip link show "veth-$ns" >/dev/null 2>&1 || break
		ip link delete "veth-$ns" 2>/dev/null
		sleep 0.1
	done
done

if ip link show wlan0 >/dev/null 2>&1; then
	ip link delete wlan0
fi
exit 0
